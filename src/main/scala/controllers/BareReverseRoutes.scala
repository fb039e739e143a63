// Reverse routers of controllers that no route of conf/routes generates: bare classes, so that
// every field of controllers.routes is built.

package controllers {

  /**
   * Each class takes its prefix by name and has no body, so the prefix expression is never
   * evaluated and the type offers no URL methods to call.
   */
  class ReverseAssets(_prefix: => String)
  class ReverseWSInvoices(_prefix: => String)
  class ReverseWSAccounts(_prefix: => String)
  class ReverseWSAnalyticalBreakdown(_prefix: => String)
  class ReverseWSCapture(_prefix: => String)
  class ReverseWSDMS(_prefix: => String)
  class ReverseWSOBTypes(_prefix: => String)
  class ReverseWSApiKey(_prefix: => String)
  class ReverseWSThirdParts(_prefix: => String)
  class ReverseWSLogs(_prefix: => String)
  class ReverseWSConnectors(_prefix: => String)

}

package controllers.javascript {

  /**
   * These mirror the eleven names above but are separate types: a class here and its namesake in
   * controllers share only the simple name.
   */
  class ReverseAssets(_prefix: => String)
  class ReverseWSInvoices(_prefix: => String)
  class ReverseWSAccounts(_prefix: => String)
  class ReverseWSAnalyticalBreakdown(_prefix: => String)
  class ReverseWSCapture(_prefix: => String)
  class ReverseWSDMS(_prefix: => String)
  class ReverseWSOBTypes(_prefix: => String)
  class ReverseWSApiKey(_prefix: => String)
  class ReverseWSThirdParts(_prefix: => String)
  class ReverseWSLogs(_prefix: => String)
  class ReverseWSConnectors(_prefix: => String)

}
