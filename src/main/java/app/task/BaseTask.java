/*
 * Base class for MSL error tasks. At construction it checks that the error header's code equals
 * the subclass's getCode(), and it keeps the client session only if they match.
 */
package app.task;

import app.auth2.MslClientBase;
import com.netflix.msl.MslErrorException.ErrorHeader;

public abstract class BaseTask implements MslErrorTask {
    static {
        initStrings(false);
    }

    final public MslClientBase session;
    static String messagePrefix;
    static String messageSuffix;

    public BaseTask(ErrorHeader header, MslClientBase session) {
        // getCode() runs inside the superclass constructor, before subclass fields are set, so
        // subclasses return constants. For example, a FailureTask (106046) built from a header
        // with code 106030 throws IllegalArgumentException naming both codes.
        if(header.getErrorCode() != this.getCode()) {
            throw new IllegalArgumentException(messagePrefix + this.getCode() + messageSuffix + header.getErrorCode());
        } else {
            // These results are discarded, but a null error type still throws NullPointerException
            // here.
            header.getErrorType().name();
            header.getErrorType().getDescription();
            this.session = session;
        }
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            initStrings(false);
        }

        messagePrefix = StateReportTask.decryptString("");
        messageSuffix = StateReportTask.decryptString("");
    }

    public abstract int getCode();
}
