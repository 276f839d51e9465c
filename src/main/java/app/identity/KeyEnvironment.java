package app.identity;

/** The environment a key identity belongs to. */
public enum KeyEnvironment { DEFAULT, ALTERNATE }
