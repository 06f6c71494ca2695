/*
 * HTTP client for a deployer service at a base address: lists deployed processes, uploads a
 * process ZIP and undeploys using a previous deploy result. Each call POSTs to a sub-path of that
 * address and lets JAX-RS map the XML reply to the response class.
 */
package fr.belmerix.gind.repository.deployer.client;

import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;

import java.io.File;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

public class WorkflowClientDeployer {

	private WebTarget service = null;

	public WorkflowClientDeployer(String address) {
		this.service = ClientBuilder.newClient().target(address);
	}

	public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses request) throws Exception {
		return service.path("listProcesses").request().post(Entity.xml(request), GJaxbListProcessesResponse.class);
	}

	public GJaxbDeployResult deploy(File zip) throws Exception {
		// Sends the raw file bytes, with the file name as the name query parameter.
		return service.path("deploy").queryParam("name", zip.getName()).request().post(Entity.entity(zip, MediaType.APPLICATION_OCTET_STREAM), GJaxbDeployResult.class);
	}

	public void undeploy(GJaxbDeployResult request) throws Exception {
		service.path("undeploy").request().post(Entity.xml(request), String.class);
	}
}
