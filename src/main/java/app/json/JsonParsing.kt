package app.json

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Parses [json] as one JSON value (object, array or primitive); malformed text throws JsonSyntaxException. */
fun parseJson(json: String): JsonElement = JsonParser.parseString(json)
