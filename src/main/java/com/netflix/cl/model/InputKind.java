package com.netflix.cl.model;

/**
 * The kind of input a user validated.
 */
public enum InputKind {
}
