package app.ota

/** Answer of the member avatar upload: where the stored image can be fetched. */
data class AvatarUploadResult(val url: String?)
