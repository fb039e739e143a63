/*
 * JUnit tests check the reverse routers built from conf/routes. They confirm that routes fields
 * exist, including the bare ones. They also check that the generated routers turn fixed arguments
 * into the expected paths, query strings and HTTP method.
 */
package controllers

import java.util.Optional

import models.request.OBObjectID
import org.bson.types.ObjectId
import org.junit.Assert.{assertEquals, assertNotNull}
import org.junit.Test

class ReverseRoutingTest {

  /**
   * A fixed hex id lets the expected URLs spell out its 24-character hex form literally.
   */
  private val id = new ObjectId("650000000000000000000009")

  @Test
  def everyRouterIsBuiltAndBuildsTheRoutesUrls(): Unit = {
    // Only non-null is asserted, since the bare routers have no methods to exercise.
    Seq(routes.Assets, routes.WSInvoices, routes.WSConnectors, routes.javascript.WSLogs, routes.javascript.WSDocuments).foreach(r => assertNotNull(r))
    assertEquals("/ws/user/login", routes.WSUsers.login().url)
    val export = routes.WSDocuments.saveDocumentExportResult(new OBObjectID(id), "FOLDER", "SENT")
    // Method and URL are joined so one assertion checks both the PUT verb and the path.
    assertEquals("PUT /ws/document/export/650000000000000000000009/FOLDER/SENT", s"${export.method} ${export.url}")
    // The empty Optional is dropped from the query string, while the present one yields token=t.
    assertEquals("/ws/socket/gw1?token=t", routes.WSocket.socket("gw1", Optional.of("t"), Optional.empty()).url)
    assertEquals("/ws/document/png/d/2", routes.WSDocuments.getPngOfDocument("d", "2").url)
  }

  @Test
  def templateRoutersRenderTheObjectIdAsHex(): Unit = {
    val thirdPart = new controllers.ws.template.ReverseWSThirdPartTemplate("/")
    assertEquals("/ws/template/thirdPart/index/650000000000000000000009/x", thirdPart.deleteIndex(new OBObjectID(id), "x").url)
    // An empty prefix here and "/" above both yield a path with a single leading slash.
    assertEquals("/ws/transcod/value/list/c/s/p/e/2/50", new controllers.ws.template.ReverseWSTranscod("").getTranscodValues("c", "s", "p", "e", 2, 50).url)
    // The slash in "b/1" is encoded as %2F, so it stays within one path segment.
    assertEquals("/ws/template/buyer/b%2F1/p", new controllers.ws.template.ReverseWSTemplate("/").getBuyerTemplate("b/1", "p").url)
  }
}
