package unnamed;

/**
 * 同 RequestTask2：其 TaskResult 即 RequestTask2.TaskResult
 */
public abstract class ApiResult extends RequestTask2 {

	private ApiResult() {
		super(null, null, null, null);
	}
}
