/*
 * Base for context objects that must get a fresh id before being sent. prepareForSending reports
 * an instance whose inherited id is already non-zero, and rejects it when the local logger is in
 * debug mode. The static initializer decodes the two message prefixes once.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;
import com.netflix.cl.util.CLUtils;

public abstract class CLContext extends ContextType {
    static String errorPrefix;
    static String exceptionPrefix;
    static{
        initCLContextMessages(false);
    }
    public static void initCLContextMessages(boolean bReInit){
        if(bReInit){
            initCLContextMessages(false);
        }
        errorPrefix = Esn.decodeString("");
        exceptionPrefix = Esn.decodeString("");
    }

    public void prepareForSending() {
        // A non-zero id means this instance was prepared before. Outside debug mode the report is
        // only logged, and the id is still replaced below.
        if(id != 0) {
            Platform.getErrorReporter().logHandledException(errorPrefix + getClass().getSimpleName());
            if (Platform.getLocalLogger().isDebug()) {
                throw new IllegalStateException(exceptionPrefix + getClass().getSimpleName());
            }
        }
        id = CLUtils.createContextId();
    }
}
