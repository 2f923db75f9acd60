package user.auth

import com.google.gson.annotations.SerializedName

class UserAuthInfoRequest(@SerializedName("serviceToken") val serviceToken: String?)
