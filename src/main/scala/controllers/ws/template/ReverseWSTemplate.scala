/*
 * Builds Play Call values for the template web service routes under ws/template. Each Call pairs
 * an HTTP verb with a URL, so callers can link or redirect to these endpoints without writing
 * paths by hand. Each method joins four pieces: the by-name prefix, the separator from
 * _defaultPrefix, a fixed route path and any path parameters. Nothing here handles a request.
 * Because the prefix is by-name, it is evaluated again on every call.
 */
package controllers.ws.template {

  import play.api.mvc.{Call, PathBindable}
  import play.core.routing.dynamicString

  class ReverseWSTemplate(_prefix: => String) {

    /**
     * Yields the slash needed between the prefix and the route. Prefix "/app" gives "/", so
     * getGenericTemplates returns "/app/ws/template/index/list". Prefix "/" gives "", which avoids
     * "//ws/...". An empty prefix also gives "/", so the URL starts at the root.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def getGenericTemplates(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/index/list")
    }
  
    def getBuyerTemplate(buyerID:String, parentID:String): Call = {
      // Each path value goes through its PathBindable unbind and then dynamicString, which escapes
      // it for a single path segment, so a buyerID containing "/" cannot add segments.
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/buyer/" + dynamicString(implicitly[PathBindable[String]].unbind("buyerID", buyerID)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("parentID", parentID)))
    }
  
    def shareBuyerTemplate(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "ws/template/buyer/share")
    }
  
    def createIndexTemplate(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "ws/template/index")
    }
  
    def getBuyerTemplates(buyerID:String, withIndexInfos:Boolean): Call = {
      // The Boolean goes through Play's default binder, so withIndexInfos = true ends the path in
      // "/true".
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/buyer/list/" + dynamicString(implicitly[PathBindable[String]].unbind("buyerID", buyerID)) + "/" + dynamicString(implicitly[PathBindable[Boolean]].unbind("withIndexInfos", withIndexInfos)))
    }
  
    def resetTemplate(): Call = {
      Call("PUT", _prefix + { _defaultPrefix } + "ws/template/reset")
    }
  
    def EditTemplateKeywords(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "ws/template/keyword/list")
    }
  
    def editIndexTemplate(): Call = {
      Call("PUT", _prefix + { _defaultPrefix } + "ws/template/index")
    }
  
    def getTemplateKeywords(idBuyer:String, idTemplate:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/keyword/list/" + dynamicString(implicitly[PathBindable[String]].unbind("idBuyer", idBuyer)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("idTemplate", idTemplate)))
    }
  
    def getTypeIndexModels(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/index/type/model/list")
    }
  
    /**
     * Shares ws/template/index/ with getGenericTemplateFromDocType (one segment, GET) and
     * getTemplateByThirdPart (two segments, GET). Only the verb and the segment count tell these
     * URLs apart.
     */
    def deleteIndexTemplate(buyerID:String, parentID:String): Call = {
      Call("DELETE", _prefix + { _defaultPrefix } + "ws/template/index/" + dynamicString(implicitly[PathBindable[String]].unbind("buyerID", buyerID)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("parentID", parentID)))
    }
  
    def getGenericTemplateFromDocType(pDocType:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/index/" + dynamicString(implicitly[PathBindable[String]].unbind("pDocType", pDocType)))
    }
  
    def checkIfBuyerTemplateIsShared(idTemplate:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/buyer/share/" + dynamicString(implicitly[PathBindable[String]].unbind("idTemplate", idTemplate)))
    }
  
    def getTemplateByThirdPart(idThirdPart:String, pTemplateParentID:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "ws/template/index/" + dynamicString(implicitly[PathBindable[String]].unbind("idThirdPart", idThirdPart)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("pTemplateParentID", pTemplateParentID)))
    }
  
    def unShareBuyerTemplate(): Call = {
      Call("DELETE", _prefix + { _defaultPrefix } + "ws/template/buyer/share")
    }
  
    /**
     * The four segments follow this order: updateType, templateID, ownerID, isLast. For example,
     * ("a","t1","o1",false) gives ws/template/index/list/a/t1/o1/false after the prefix.
     */
    def updateMessages(updateType:String, templateID:String, ownerID:String, isLast:Boolean): Call = {
      Call("PUT", _prefix + { _defaultPrefix } + "ws/template/index/list/" + dynamicString(implicitly[PathBindable[String]].unbind("updateType", updateType)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("templateID", templateID)) + "/" + dynamicString(implicitly[PathBindable[String]].unbind("ownerID", ownerID)) + "/" + dynamicString(implicitly[PathBindable[Boolean]].unbind("isLast", isLast)))
    }
  
  }

}
