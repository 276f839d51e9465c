package result;

/** The type of a request sent over MSL. */
public enum EmptyResult { DEFAULT, EMPTY }
