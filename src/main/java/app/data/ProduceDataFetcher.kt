/*
 * Turns a plain function into a DataFetcher by calling it once for each produce request.
 */
package app.data

import datasource.DataFetcher
import datasource.FetchParams

class ProduceDataFetcher(private val produceNewData: (FetchParams) -> Any?) : DataFetcher {
    override suspend fun produce(params: FetchParams): Any? = produceNewData(params)
}
