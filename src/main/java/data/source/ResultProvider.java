/*
 * Pairs an asynchronous load of a DataItem with a direct get.
 */
package data.source;

import async.AsyncResult;

public interface ResultProvider
{
	AsyncResult<DataItem> load();
	DataItem get();
}
