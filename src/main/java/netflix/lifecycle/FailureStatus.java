package netflix.lifecycle;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

/**
 * Base of the statuses: holds the {@link StatusCode}. A status succeeds on {@link StatusCode#OK} and is an
 * error when its code's value is negative; two statuses are equal when their codes are.
 */
public abstract class FailureStatus implements Status {
    public StatusCode statusCode;

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public boolean isRecoverable() {
        return false;
    }

    public boolean isFatal() {
        return isError();
    }

    @Override
    public boolean shouldShowMessage() {
        return false;
    }

    @Override
    public boolean isSucceeded() {
        return statusCode == StatusCode.OK;
    }

    @Override
    public boolean isError() {
        return statusCode.getValue() < 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Status && ((Status) other).getStatusCode() == statusCode;
    }

    @Override
    public int hashCode() {
        return statusCode.hashCode();
    }
}
