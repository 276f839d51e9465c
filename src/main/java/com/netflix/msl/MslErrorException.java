package com.netflix.msl;

/** The server answered with an error header instead of a message. */
public class MslErrorException extends MslException {
    /** The error header the server sent. */
    public final ErrorHeader a;

    public MslErrorException(ErrorHeader header) { super(header.detail); this.a = header; }

    /** What the server's error header says. */
    public static final class ErrorHeader {
        public final mslcode.MslErrorCategory category;
        public final String detail;
        public final int subCode;

        public ErrorHeader(mslcode.MslErrorCategory category, String detail, int subCode) {
            this.category = category;
            this.detail = detail;
            this.subCode = subCode;
        }

        /** The MSL error code that the header carries (what each app.task task is made for). */
        public int getErrorCode() { return subCode; }

        public mslcode.MslErrorCategory getErrorType() { return category; }
    }
}
