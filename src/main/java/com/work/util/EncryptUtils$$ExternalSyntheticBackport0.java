/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.work.util;

public final class EncryptUtils$$ExternalSyntheticBackport0 {}
