// Stand-in for the Moloco SDK's persistent-event URL builder: builds no URL and sends nothing.
package requests;

public class PersistentEventUrlBuilder {
}
