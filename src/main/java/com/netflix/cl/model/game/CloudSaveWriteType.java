package com.netflix.cl.model.game;

/**
 * The kind of cloud save write.
 */
public enum CloudSaveWriteType {
    deleteSlot, resolveSlotLocal, resolveSlotRemote, saveSlot
}
