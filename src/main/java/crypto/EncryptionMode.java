package crypto;

/** Whether an envelope names the key it was made with. */
public enum EncryptionMode { WITH_KEY_ID, WITHOUT_KEY_ID }
