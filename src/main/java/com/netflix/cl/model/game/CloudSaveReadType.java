package com.netflix.cl.model.game;

/**
 * The kind of cloud save read.
 */
public enum CloudSaveReadType {
    getIds, readId
}
