/*
 * Declares an empty final class with no members.
 */
package com.ixdavan.common.sqlite;

public final class SSCarteDAO$$ExternalSyntheticBackport0 {
}
