package app.api

enum class HttpMethod { GET, POST, PUT }
