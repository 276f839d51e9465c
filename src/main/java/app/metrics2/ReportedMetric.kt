package app.metrics2

import org.json.JSONObject

/** A metric collector whose figures are reported as JSON. */
interface ReportedMetric {
    fun toJson(): JSONObject?
}
