/*
 * A mutable result holder whose status starts as SUCCESS and count at zero.
 */
package app.analytics

class ResultState {
    var status: ResultStatus = ResultStatus.SUCCESS
    var count: Int = 0
}
