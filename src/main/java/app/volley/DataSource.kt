package app.volley

import com.netflix.mediaclient.service.Agent

/** The request agent ([VolleyRequestAgent]) as the platform hands it out. */
interface DataSource : Agent
