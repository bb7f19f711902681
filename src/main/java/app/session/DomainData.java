/*
 * Per-domain settings and state: the client token, SDK config, user agent, a token-ready flag, a
 * fingerprint URL and a port. Most members are plain getters and setters; configure derives the
 * domain and fingerprint URL from a Config.
 */
package app.session;

import io.mobileshield.sdk.config.Config;

import java.io.Serializable;

public class DomainData implements Serializable {
  public String domain;
  public ClientToken clientToken;
  public String userAgent;
  public Config config;
  /**
   * Stays false until setTokenReady is called; nothing in this class sets it.
   */
  public boolean tokenReady = false;
  public String fingerprintURL;
  public int port;

    public DomainData() {

    }
    /**
     * The no-argument constructor sets nothing, so port starts at 0 and the user agent, config and
     * fingerprint URL start null.
     */
    public DomainData(String domain, ClientToken clientToken){
      this();
      this.domain = domain;
      this.clientToken = clientToken;
    }

    public DomainData(String domain){
      this();
      this.domain = domain;
    }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setPort(int port) {
        this.port = port;
    }

    public void setFingerprintUrl(String fingerprintUrl) {
        this.fingerprintURL = fingerprintUrl;
    }


    public void setClientToken(ClientToken clientToken) {
    this.clientToken = clientToken;
  }

  public void setConfig(Config config) {
    this.config = config;
  }

    /**
     * The fingerprint URL is the config's domain string followed directly by a fixed path, so any
     * scheme or trailing slash in that string carries through. The config itself is not stored
     * here; setConfig does that. Passing the current user agent back to setUserAgent leaves it
     * unchanged.
     */
    public void configure(Config config){
        this.setDomain(config.getDomain());
        this.setFingerprintUrl(config.getDomain()+"/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp");
        this.setUserAgent(this.userAgent);
    }

  public void setTokenReady(boolean tokenReady){
    this.tokenReady = tokenReady;
  }
  public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

  public String getDomain() {
        return domain;
    }

    public ClientToken getClientToken() {
        return clientToken;
    }

    public Config getConfig() {
        return config;
    }


    public String getFingerprintUrl() {
        return fingerprintURL;
  }

  public int getPort() {
        return port;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isTokenReady() {
        return tokenReady;
    }

    @Override
    public String toString() {
        return "DomainData{" +
                "domain='" + domain + '\'' +
                ", clientToken=" + clientToken +
                ", userAgent='" + userAgent + '\'' +
                ", config=" + config +
                ", tokenReady=" + tokenReady +
                ", fingerprintURL='" + fingerprintURL + '\'' +
                ", port=" + port +
                '}';
    }
}
