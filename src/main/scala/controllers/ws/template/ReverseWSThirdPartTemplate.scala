/*
 * Builds Play Call values for the third-party template routes under ws/template/thirdPart. Each
 * URL joins the by-name prefix, the separator from _defaultPrefix, a fixed path and escaped path
 * parameters.
 */
package controllers.ws.template {

  import models.request.OBObjectID
  import play.api.mvc.{Call, PathBindable}
  import play.core.routing.dynamicString

  class ReverseWSThirdPartTemplate(_prefix: => String) {

    /**
     * Follows the same rule as the template router: a slash is added only when the prefix lacks a
     * trailing one.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def getFromBuyer(buyerID:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/thirdPart/list/" + dynamicString(implicitly[PathBindable[String]].unbind("buyerID", buyerID)))
    }
  
    def deleteIndex(templateID:OBObjectID, extractor:String): Call = {
      // templateID is turned into text by whichever PathBindable[OBObjectID] is in implicit scope,
      // and this does not compile without one.
      Call("DELETE", _prefix + { _defaultPrefix } + "ws/template/thirdPart/index/" + dynamicString(implicitly[PathBindable[OBObjectID]].unbind("templateID", templateID)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("extractor", extractor)))
    }
  
    def getFromThirdPartType(thirdPartType:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/thirdPart/" + dynamicString(implicitly[PathBindable[String]].unbind("thirdPartType", thirdPartType)))
    }
  
    def editIndex(templateID:OBObjectID): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "ws/template/thirdPart/index/" + dynamicString(implicitly[PathBindable[OBObjectID]].unbind("templateID", templateID)))
    }
  
  }

}
