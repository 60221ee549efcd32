// Stand-in for the Batch SDK (not served by any registry here): an in-app message; none arrive.
package com.batch.android;

public class BatchMessage {
}
