/*
 * Captures List<ConsBean> as a Type for ConsCache's list reading.
 */
package unnamed;

import com.sc.SGPhone.Bean.ConsBean;

import java.util.List;

class ConsListType extends TypeCapture<List<ConsBean>> {
	final ConsCache owner;

	ConsListType(ConsCache cls) {
		owner = cls;
	}
}
