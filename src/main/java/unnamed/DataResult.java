package unnamed;

/**
 * 同 RequestTask2：其 TaskResult 即 RequestTask2.TaskResult
 */
public abstract class DataResult extends RequestTask2 {

	private DataResult() {
		super(null, null, null, null);
	}
}
