/*
 * Service client built from fixed numbers and the builder's client id and name.
 */
package unnamed

import android.content.Context

class PlayServicesClient(context: Context, builder: LoginRequest.LoginRequestBuilder): BaseServiceClient(context, 65536, 65537, 20121101, builder.clientId, builder.clientName) {
}
