/*
 * Stand-in for the card SDK's server (com.cylalix.hftsdk, at the setting hft_server_base_url, which points at the
 * gateway stand-in's /hft): the electronic invoices its pages let the user download, see GatewayServer.
 */
package standin.gateway.handlers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * Invoices of card top-ups and purchases, issued with {@link #issue}. GET /hft/invoice?no=N answers the invoice
 * document {invoiceNo, title, amount, cardNo} (the file the invoice page downloads); an unknown number gets HTTP 404
 * with errCode "404".
 */
public class HftInvoiceHandler implements GatewayHandler {

    private final Map<String, Map<String, String>> invoices = new ConcurrentHashMap<>();

    /** Issues an invoice; returns its number. */
    public String issue(String title, String amount, String cardNo) {
        String number = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        Map<String, String> invoice = new LinkedHashMap<>();
        invoice.put("invoiceNo", number);
        invoice.put("title", title);
        invoice.put("amount", amount);
        invoice.put("cardNo", cardNo);
        invoices.put(number, invoice);
        return number;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/hft/invoice", request -> {
            Map<String, String> invoice = invoices.get(request.param("no", ""));
            if (invoice == null) {
                return GatewayReply.fail("404", "发票不存在").status(404);
            }
            return GatewayReply.json(invoice);
        });
    }
}
