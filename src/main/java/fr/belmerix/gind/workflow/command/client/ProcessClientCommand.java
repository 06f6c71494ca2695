/*
 * HTTP client for a command service at a base address. instancesList POSTs the request as XML to
 * the instancesList sub-path and lets JAX-RS map the reply to GJaxbInstancesListResponse.
 */
package fr.belmerix.gind.workflow.command.client;

import fr.belmerix.gind.we.command.GJaxbInstancesList;
import fr.belmerix.gind.we.command.GJaxbInstancesListResponse;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;

public class ProcessClientCommand {

	private WebTarget service = null;

	public ProcessClientCommand(String address) {
		this.service = ClientBuilder.newClient().target(address);
	}

	public GJaxbInstancesListResponse instancesList(GJaxbInstancesList request) throws Exception {
		return service.path("instancesList").request().post(Entity.xml(request), GJaxbInstancesListResponse.class);
	}
}
