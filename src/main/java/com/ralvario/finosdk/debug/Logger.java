package com.ralvario.finosdk.debug;

/**
 * The same tagged log under the package name the micro-ATM tasks use.
 */
public class Logger extends com.ralvario.finosdk.logging.Logger {
}
