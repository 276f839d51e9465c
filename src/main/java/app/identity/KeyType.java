package app.identity;

/** Which of the device's keys a key identity names. */
public enum KeyType { DEFAULT, PENDING, ACTIVE, RSA, EC }
