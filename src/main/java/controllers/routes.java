/*
 * Exposes Play reverse routers, one static instance per controller, which build the URL calls for
 * that controller's actions so code can link to an action instead of hard-coding its path. The
 * instances are created once, when the class is first initialized, and are shared by all callers.
 * Each one gets the same name prefix from RoutesPrefix.byNamePrefix(). The nested javascript class
 * repeats the same set of controllers with routers that produce JavaScript routing code for
 * client-side calls.
 */
package controllers;

import router.RoutesPrefix;


public class routes {
  
  /**
   * Fields are named after the controllers they serve, so code refers to routes.WSocket or
   * routes.Assets by the controller's own name.
   */
  public static final controllers.ReverseAssets Assets = new controllers.ReverseAssets(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSInvoices WSInvoices = new controllers.ReverseWSInvoices(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSAccounts WSAccounts = new controllers.ReverseWSAccounts(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSAnalyticalBreakdown WSAnalyticalBreakdown = new controllers.ReverseWSAnalyticalBreakdown(RoutesPrefix.byNamePrefix());
  /**
   * This router is the one that builds the URL for the WebSocket controller's socket and
   * getGateways actions.
   */
  public static final controllers.ReverseWSocket WSocket = new controllers.ReverseWSocket(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSCapture WSCapture = new controllers.ReverseWSCapture(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSDMS WSDMS = new controllers.ReverseWSDMS(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSOBTypes WSOBTypes = new controllers.ReverseWSOBTypes(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSApiKey WSApiKey = new controllers.ReverseWSApiKey(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSThirdParts WSThirdParts = new controllers.ReverseWSThirdParts(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSLogs WSLogs = new controllers.ReverseWSLogs(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSConnectors WSConnectors = new controllers.ReverseWSConnectors(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSUsers WSUsers = new controllers.ReverseWSUsers(RoutesPrefix.byNamePrefix());
  public static final controllers.ReverseWSDocuments WSDocuments = new controllers.ReverseWSDocuments(RoutesPrefix.byNamePrefix());

  /**
   * Each field here pairs with the field of the same name above, and both are built with the same
   * prefix, so server-side links and client-side calls resolve to the same paths.
   */
  public static class javascript {
    
    /**
     * These fields are also static finals, so they are created when the nested class is first used
     * and then shared by all callers.
     */
    public static final controllers.javascript.ReverseAssets Assets = new controllers.javascript.ReverseAssets(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSInvoices WSInvoices = new controllers.javascript.ReverseWSInvoices(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSAccounts WSAccounts = new controllers.javascript.ReverseWSAccounts(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSAnalyticalBreakdown WSAnalyticalBreakdown = new controllers.javascript.ReverseWSAnalyticalBreakdown(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSocket WSocket = new controllers.javascript.ReverseWSocket(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSCapture WSCapture = new controllers.javascript.ReverseWSCapture(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSDMS WSDMS = new controllers.javascript.ReverseWSDMS(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSOBTypes WSOBTypes = new controllers.javascript.ReverseWSOBTypes(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSApiKey WSApiKey = new controllers.javascript.ReverseWSApiKey(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSThirdParts WSThirdParts = new controllers.javascript.ReverseWSThirdParts(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSLogs WSLogs = new controllers.javascript.ReverseWSLogs(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSConnectors WSConnectors = new controllers.javascript.ReverseWSConnectors(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSUsers WSUsers = new controllers.javascript.ReverseWSUsers(RoutesPrefix.byNamePrefix());
    public static final controllers.javascript.ReverseWSDocuments WSDocuments = new controllers.javascript.ReverseWSDocuments(RoutesPrefix.byNamePrefix());
  }

}
