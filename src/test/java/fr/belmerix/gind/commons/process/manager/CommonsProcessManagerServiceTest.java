/*
 * End-to-end tests that first start a workflow engine as a separate process on port 9090 and then
 * a CommonsProcessManagerService subclass in this JVM. They call its REST resources over HTTP on
 * port 8080 with Basic credentials for admin, checking the application context, ZIP deploy, list
 * and undeploy, instance listing, a specific deployer, and refusals.
 */
package fr.belmerix.gind.commons.process.manager;

import static org.junit.Assert.*;

import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.io.*;
import java.util.zip.*;

import javax.ws.rs.client.*;

import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.media.multipart.*;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import org.json.JSONObject;
import org.junit.*;

public class CommonsProcessManagerServiceTest {

	private static WebTarget service = ClientBuilder.newClient().register(MultiPartFeature.class).target("http://localhost:8080/crisis/");

	@BeforeClass
	public static void start() throws Exception {
		// Runs WorkflowEngine.java as a source file with port 9090 and instance ids i1 and i2,
		// then blocks until it prints its first line, so the engine is listening before the
		// service starts.
		Process engine = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WorkflowEngine.java", "9090", "i1", "i2").start();
		// Destroys the engine process when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(engine::destroy));
		new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
		new CommonsProcessManagerService() {
			@Override
			public void run(Configuration configuration, Environment environment) throws Exception {
				// Adds a deployer resource whose callback answers with the model's node list and
				// the caller's login as JSON; specificDeployer checks that reply.
				environment.jersey().register(new SpecificDeployerResource(conf, (model, user) -> new JSONObject().put("node", model.getNode()).put("user", user.getLogin())));
				super.run(configuration, environment);
			}
		}.run("server");
	}

	private static Invocation.Builder call(String path, String password) {
		return service.path(path).register(HttpAuthenticationFeature.basic("admin", password)).request();
	}

	private static String processes() {
		return call("process/getDeployedProcesses", "secret").get(String.class);
	}

	/**
	 * Posts a multipart form whose file part carries the given name. With zip true, the bytes are
	 * a ZIP holding one empty process.bpmn entry; otherwise the part is empty. Returns the HTTP
	 * status.
	 */
	private static int deploy(String name, boolean zip, String password) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (zip) {
			ZipOutputStream out = new ZipOutputStream(bytes);
			out.putNextEntry(new ZipEntry("process.bpmn"));
			out.close();
		}
		FormDataMultiPart form = new FormDataMultiPart();
		form.bodyPart(new StreamDataBodyPart("file", new ByteArrayInputStream(bytes.toByteArray()), name));
		return call("process/deployFromZIP", password).post(Entity.entity(form, form.getMediaType())).getStatus();
	}

	@Test
	public void applicationContext() {
		assertEquals("{\"mainRedirection\":\"Process\",\"name\":\"processManager\",\"shortPath\":\"/webjars/gind/processManager/processManager.html\"}", service.path("applicationContext").request().get(String.class));
	}

	@Test
	public void deployFromZIP() throws Exception {
		assertEquals(200, deploy("order.zip", true, "secret"));
		assertTrue(processes().startsWith("{\"listProcessesResponse\":{\"deployResult\":[{\"name\":\"order.zip\"}"));
	}

	@Test
	public void undeploy() throws Exception {
		deploy("payment.zip", true, "secret");
		// The process field is itself a JSON string holding the deploy result's name, hence the
		// double escaping.
		call("process/undeploy", "secret").post(Entity.json("{\"process\":\"{\\\"name\\\":\\\"payment.zip\\\"}\"}"));
		assertFalse(processes().contains("payment.zip"));
	}

	@Test
	public void instances() {
		assertEquals("{\"instancesListResponse\":{\"instance\":[\"i1\",\"i2\"]}}", call("processInstance/getInstanceProcesses", "secret").get(String.class));
	}

	@Test
	public void specificDeployer() {
		assertEquals("{\"node\":[\"start\",\"task\"],\"user\":\"admin\"}", call("deployer/deploy", "secret").post(Entity.json("{\"model\":\"{\\\"node\\\":[\\\"start\\\",\\\"task\\\"]}\"}"), String.class));
	}

	@Test
	public void refusals() throws Exception {
		assertEquals(401, call("process/getDeployedProcesses", "wrong").get().getStatus());
		assertEquals(401, deploy("order.zip", true, "wrong"));
		// An empty upload is not a ZIP, so the engine rejects it; the service must then report 400
		// and not list bad.zip.
		assertEquals(400, deploy("bad.zip", false, "secret"));
		assertFalse(processes().contains("bad.zip"));
	}
}
