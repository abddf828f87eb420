// Stand-in for the N-Genius payment SDK (payment.sdk.android.cardpayment): the order a card payment is for.
package payment.sdk.android.cardpayment;

public final class CardPaymentRequest {

    private final String gatewayUrl;
    private final String code;

    private CardPaymentRequest(String gatewayUrl, String code) {
        this.gatewayUrl = gatewayUrl;
        this.code = code;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String getCode() {
        return code;
    }

    public static class Builder {
        private String gatewayUrl;
        private String code;

        public Builder gatewayUrl(String gatewayUrl) {
            this.gatewayUrl = gatewayUrl;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public CardPaymentRequest build() {
            if (gatewayUrl == null || code == null) {
                throw new IllegalArgumentException("gatewayUrl and code are required");
            }
            return new CardPaymentRequest(gatewayUrl, code);
        }
    }
}
