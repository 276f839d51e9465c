package app.sampling

/** What a metric collector samples. */
enum class MetricType {
    BATTERY,
    CPU,
    FRAME_RATE,
    HEAP_MEMORY,
    NATIVE_MEMORY,
    SYSTEM_MEMORY,
}
