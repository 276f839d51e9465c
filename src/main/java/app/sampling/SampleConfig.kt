package app.sampling

/** The sampling settings a metric collector is made with. */
class SampleConfig
