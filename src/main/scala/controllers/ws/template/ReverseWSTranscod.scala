/*
 * Builds GET Calls to two listing URLs by joining a prefix, a slash only when the prefix lacks
 * one, a fixed path and six segments. Each argument is turned into text by its PathBindable and
 * then escaped by dynamicString.
 */
package controllers.ws.template {

  import play.api.mvc.{Call, PathBindable}
  import play.core.routing.dynamicString

  /**
   * _prefix is by-name, so each method reads it afresh, once in _defaultPrefix and once when
   * joining.
   */
  class ReverseWSTranscod(_prefix: => String) {

    def _defaultPrefix: String = {
      // Prefix "/app/" adds nothing and "/app" adds "/", so the path gets exactly one slash; an
      // empty prefix yields "/ws/...".
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    /**
     * page and limit follow the four string segments as decimal Int text; page 2, limit 50 ends
     * the path with ".../2/50". The segment order matches getOverrideTranscodValues, which differs
     * only in "override" versus "value".
     */
    def getTranscodValues(context:String, idSource:String, parentIDTemplate:String, idExtractor:String, page:Int, limit:Int): Call = {
      // Escaping each segment keeps a slash inside an argument from splitting the path.
      Call("GET", _prefix + { _defaultPrefix } + "ws/transcod/value/list/" + dynamicString(implicitly[PathBindable[String]].unbind("context", context)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("idSource", idSource)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("parentIDTemplate", parentIDTemplate)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("idExtractor", idExtractor)) + "/" + dynamicString(implicitly[PathBindable[Int]].unbind("page", page)) + "/" + dynamicString(implicitly[PathBindable[Int]].unbind("limit", limit)))
    }
  
    def getOverrideTranscodValues(context:String, idSource:String, parentIDTemplate:String, idExtractor:String, page:Int, limit:Int): Call = {
      // Built the same way, with "override/list/" as the fixed path.
      Call("GET", _prefix + { _defaultPrefix } + "ws/transcod/override/list/" + dynamicString(implicitly[PathBindable[String]].unbind("context", context)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("idSource", idSource)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("parentIDTemplate", parentIDTemplate)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("idExtractor", idExtractor)) + "/" + dynamicString(implicitly[PathBindable[Int]].unbind("page", page)) + "/" + dynamicString(implicitly[PathBindable[Int]].unbind("limit", limit)))
    }
  
  }

}
