package com.netflix.mediaclient.util

/** Parameters of a request, by name. */
class ParamMap(val map: MutableMap<String, String> = HashMap()) : MutableMap<String, String> by map
