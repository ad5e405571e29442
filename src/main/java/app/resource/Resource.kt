package app.resource

/**
 * Holder for one request's outcome; every field stays null until the constructor below fills it.
 */
class Resource<T>() {
    var status: Int? = null
    var data: T? = null
    var error: Throwable? = null

    constructor(status: Int, data: T?, error: Throwable?) : this() {
        this.status = status
        this.data = data
        this.error = error
    }
}
