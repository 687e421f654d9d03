package util

/** Lock push events: type 0x15 is an unlock (its content byte tells by what: fingerprint, password, card...). */
object UnlockEventTypes {
    fun isUnlockType(type: Int): Boolean = type == 0x15
}
