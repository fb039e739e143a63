/*
 * Builds Play JavaScript reverse routes for the template, transcoding and third-party template web
 * services. Each method returns a JavaScriptReverseRoute that pairs a controller action name with
 * the source of a JavaScript function. That function takes the route's path parameters and returns
 * the result of calling _wA with an HTTP method and a URL. Each of the three classes takes a
 * by-name prefix, and each class's _defaultPrefix decides whether a slash is needed between that
 * prefix and the route path.
 */
import play.api.mvc.PathBindable
import play.api.routing.JavaScriptReverseRoute

package controllers.ws.template.javascript {

  /**
   * Because _prefix is by-name, the prefix expression is evaluated again each time a route string
   * or _defaultPrefix is built, not once when the class is created.
   */
  class ReverseWSTemplate(_prefix: => String) {
  
    /**
     * Adds a separator only when the prefix lacks one: "/app/" gives "" and "/app" gives "/", so
     * both yield "/app/ws/...". An empty prefix does not end with "/", so it gives "/" and the URL
     * starts "/ws/...".
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }
  
  
    /**
     * The Scala literal ends with url:" and so opens a JavaScript string. The prefix and separator
     * are spliced in verbatim at build time. The next literal starts with " + and closes that
     * JavaScript string, so the fixed path is joined in the browser.
     */
    def getGenericTemplates: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getGenericTemplates",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/list"})
        }
      """
    )
  
    /**
     * Each parameter is wrapped as (unbind)("name", value), which calls the String binder's
     * JavaScript function with a key and a value. encodeURIComponent then escapes the result, so a
     * buyerID of "a/b" becomes the single segment "a%2Fb". Argument order fixes segment order:
     * buyer first, then parent.
     */
    def getBuyerTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getBuyerTemplate",
      """
        function(buyerID0,parentID1) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/buyer/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("buyerID", buyerID0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("parentID", parentID1))})
        }
      """
    )
  
    /**
     * Builds only the method and the URL. Nothing in this route carries a request payload, and
     * this POST shares its path with the DELETE in unShareBuyerTemplate.
     */
    def shareBuyerTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.shareBuyerTemplate",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/buyer/share"})
        }
      """
    )
  
    /**
     * Uses the same "ws/template/index" path as editIndexTemplate. Only the HTTP method, POST here
     * and PUT there, tells the two actions apart.
     */
    def createIndexTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.createIndexTemplate",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index"})
        }
      """
    )
  
    /**
     * The second parameter uses the Boolean binder's unbind snippet instead of String's, so that
     * segment follows the Boolean binder's text format before it is URL-encoded.
     */
    def getBuyerTemplates: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getBuyerTemplates",
      """
        function(buyerID0,withIndexInfos1) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/buyer/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("buyerID", buyerID0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Boolean]].javascriptUnbind + """)("withIndexInfos", withIndexInfos1))})
        }
      """
    )
  
    /**
     * A PUT with no parameters, so the generated function always produces the same URL for a given
     * prefix.
     */
    def resetTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.resetTemplate",
      """
        function() {
          return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/reset"})
        }
      """
    )
  
    /**
     * A POST to the bare "ws/template/keyword/list". getTemplateKeywords sends a GET to the same
     * base with two more segments, so the method and the segment count separate the two routes.
     */
    def EditTemplateKeywords: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.EditTemplateKeywords",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/keyword/list"})
        }
      """
    )
  
    /**
     * The PUT counterpart of createIndexTemplate on the same path.
     */
    def editIndexTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.editIndexTemplate",
      """
        function() {
          return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index"})
        }
      """
    )
  
    /**
     * Segment order is idBuyer and then idTemplate; with "b1" and "t9" the path ends
     * "keyword/list/b1/t9".
     */
    def getTemplateKeywords: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getTemplateKeywords",
      """
        function(idBuyer0,idTemplate1) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/keyword/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idBuyer", idBuyer0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idTemplate", idTemplate1))})
        }
      """
    )
  
    /**
     * A fixed GET path. "type" is a literal segment here, not a parameter.
     */
    def getTypeIndexModels: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getTypeIndexModels",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/type/model/list"})
        }
      """
    )
  
    /**
     * The DELETE form of the two-segment path "ws/template/index/{x}/{y}". getTemplateByThirdPart
     * builds the same shape with GET, so calling the wrong route changes the action reached, not
     * the URL.
     */
    def deleteIndexTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.deleteIndexTemplate",
      """
        function(buyerID0,parentID1) {
          return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("buyerID", buyerID0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("parentID", parentID1))})
        }
      """
    )
  
    /**
     * A single encoded segment after "ws/template/index/". With pDocType "X Y" the URL ends
     * "index/X%20Y".
     */
    def getGenericTemplateFromDocType: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getGenericTemplateFromDocType",
      """
        function(pDocType0) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("pDocType", pDocType0))})
        }
      """
    )
  
    /**
     * A GET with an id segment under "buyer/share". The POST and DELETE share routes use the bare
     * path without a segment.
     */
    def checkIfBuyerTemplateIsShared: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.checkIfBuyerTemplateIsShared",
      """
        function(idTemplate0) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/buyer/share/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idTemplate", idTemplate0))})
        }
      """
    )
  
    /**
     * The third-party id comes first and the parent template id second. Swapping the arguments
     * swaps the segments silently, because both are plain strings.
     */
    def getTemplateByThirdPart: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.getTemplateByThirdPart",
      """
        function(idThirdPart0,pTemplateParentID1) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idThirdPart", idThirdPart0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("pTemplateParentID", pTemplateParentID1))})
        }
      """
    )
  
    /**
     * A DELETE on the same bare share path that shareBuyerTemplate POSTs to.
     */
    def unShareBuyerTemplate: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.unShareBuyerTemplate",
      """
        function() {
          return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/buyer/share"})
        }
      """
    )
  
    /**
     * Four segments in a fixed order: updateType, templateID, ownerID, then isLast through the
     * Boolean binder. For example ("add", "t1", "o2", flag) gives "index/list/add/t1/o2/" followed
     * by the encoded flag.
     */
    def updateMessages: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTemplate.updateMessages",
      """
        function(updateType0,templateID1,ownerID2,isLast3) {
          return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/index/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("updateType", updateType0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("templateID", templateID1)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("ownerID", ownerID2)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Boolean]].javascriptUnbind + """)("isLast", isLast3))})
        }
      """
    )
  
  }

  /**
   * Holds the transcoding routes. It uses the same by-name prefix and separator scheme as the
   * template routes.
   */
  class ReverseWSTranscod(_prefix: => String) {
  
    /**
     * Applies the same trailing-slash rule, kept per class because each class receives its own
     * prefix.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }
  
  
    /**
     * Six segments follow "value/list". The first four use the String binder; page and limit use
     * the Int binder. With page 2 and limit 50 the URL ends ".../2/50".
     */
    def getTranscodValues: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTranscod.getTranscodValues",
      """
        function(context0,idSource1,parentIDTemplate2,idExtractor3,page4,limit5) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/transcod/value/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("context", context0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idSource", idSource1)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("parentIDTemplate", parentIDTemplate2)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idExtractor", idExtractor3)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Int]].javascriptUnbind + """)("page", page4)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Int]].javascriptUnbind + """)("limit", limit5))})
        }
      """
    )
  
    /**
     * Builds the same parameters and order as getTranscodValues, but under "override/list". Only
     * that path segment distinguishes the two.
     */
    def getOverrideTranscodValues: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSTranscod.getOverrideTranscodValues",
      """
        function(context0,idSource1,parentIDTemplate2,idExtractor3,page4,limit5) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/transcod/override/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("context", context0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idSource", idSource1)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("parentIDTemplate", parentIDTemplate2)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("idExtractor", idExtractor3)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Int]].javascriptUnbind + """)("page", page4)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[Int]].javascriptUnbind + """)("limit", limit5))})
        }
      """
    )
  
  }

  /**
   * Holds the third-party template routes. It takes its own prefix and computes its own separator.
   */
  class ReverseWSThirdPartTemplate(_prefix: => String) {
  
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }
  
  
    /**
     * A GET with a single buyerID segment after "thirdPart/list/".
     */
    def getFromBuyer: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSThirdPartTemplate.getFromBuyer",
      """
        function(buyerID0) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/thirdPart/list/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("buyerID", buyerID0))})
        }
      """
    )
  
    /**
     * templateID is unbound through the implicit PathBindable for models.request.OBObjectID. That
     * instance must be resolvable where this code is compiled, and its JavaScript snippet decides
     * how the id becomes text.
     */
    def deleteIndex: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSThirdPartTemplate.deleteIndex",
      """
        function(templateID0,extractor1) {
          return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/thirdPart/index/" + encodeURIComponent((""" + implicitly[PathBindable[models.request.OBObjectID]].javascriptUnbind + """)("templateID", templateID0)) + "/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("extractor", extractor1))})
        }
      """
    )
  
    /**
     * The thirdPartType value forms the only segment after "thirdPart/". That string is
     * URL-encoded before it is appended.
     */
    def getFromThirdPartType: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSThirdPartTemplate.getFromThirdPartType",
      """
        function(thirdPartType0) {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/thirdPart/" + encodeURIComponent((""" + implicitly[PathBindable[String]].javascriptUnbind + """)("thirdPartType", thirdPartType0))})
        }
      """
    )
  
    /**
     * A POST to "thirdPart/index/{templateID}". deleteIndex uses the same base with an extra
     * extractor segment.
     */
    def editIndex: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "controllers.ws.template.WSThirdPartTemplate.editIndex",
      """
        function(templateID0) {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "ws/template/thirdPart/index/" + encodeURIComponent((""" + implicitly[PathBindable[models.request.OBObjectID]].javascriptUnbind + """)("templateID", templateID0))})
        }
      """
    )
  
  }


}
