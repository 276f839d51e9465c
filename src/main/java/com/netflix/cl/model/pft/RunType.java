package com.netflix.cl.model.pft;

/**
 * The kind of test run a RunTest session is.
 */
public enum RunType {
    development
}
