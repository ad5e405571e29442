/*
 * Mutable holder that pairs a request's integer status with its data or error, all nullable.
 */
package app.resource

class Resource<T>() {
    @JvmField var status: Int? = null
    @JvmField var data: T? = null
    @JvmField var error: Throwable? = null

    constructor(status: Int, data: T?, error: Throwable?) : this() {
        this.status = status
        this.data = data
        this.error = error
    }
}
