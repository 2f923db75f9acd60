/*
 * Declares chat server calls for retrofit2. Each method maps to one server path and returns a Call
 * that does nothing until it is executed or enqueued, and the caller must parse the raw
 * ResponseBody itself. Three calls send lists of MultipartBody parts, two send one object, and
 * getChatMessage sends chat_token and comment_id.
 */
package chat.api

import app.model.ChatBody
import com.google.gson.k_2
import kk.a_2
import kk.f_2
import kk.l_2
import kk.o_2
import kk.q_2
import kk.t_2
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call

interface ChatApi {

    @l_2
    @o_2("uapi/v2/createChat")
    fun createChat(@q_2 parameters: List<MultipartBody.Part>): Call<ResponseBody>

    @l_2
    @o_2("v1/chat/setClient")
    fun setClient(@q_2 parameters: List<MultipartBody.Part>): Call<ResponseBody>

    @o_2("widget.js/post")
    fun postWidget(@a_2 json: k_2): Call<ResponseBody>

    @o_2("uapi/v1/addFieldsToChat")
    fun addFieldsToChat(@a_2 parameters: ChatBody): Call<ResponseBody>

    @l_2
    @o_2("uapi/v1/send_file")
    fun sendFile(@q_2 parameters: List<MultipartBody.Part>): Call<ResponseBody>

    @f_2("uapi/chat/getChatMessage")
    fun getChatMessage(
        @t_2("chat_token") chatToken: String,
        @t_2("comment_id") commentId: Long
    ): Call<ResponseBody>
}
