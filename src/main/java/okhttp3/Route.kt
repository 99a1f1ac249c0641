/*
 * Holds an address, proxy and socket address as one value. Equality and hash code use all three,
 * with a null address or proxy hashing as 0. toString prints only the socket address.
 */
package okhttp3

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
  val address: Address?,
  val proxy: Proxy?,
  val socketAddress: InetSocketAddress
) {
  override fun equals(other: Any?): Boolean {
    return other is Route && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress
  }

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + (address?.hashCode() ?: 0)
    result = 31 * result + (proxy?.hashCode() ?: 0)
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  override fun toString(): String {
    return "Route{$socketAddress}"
  }
}
