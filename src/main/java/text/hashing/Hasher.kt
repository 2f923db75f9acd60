package text.hashing

interface Hasher {
    fun hash(data: String): String
}
