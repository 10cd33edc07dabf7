package com.ixnetia.sts.models

import java.io.Serializable

/**
 * A certificate as the server describes it (the JSON cached as SignCertInfo / EncCertInfo).
 * StsCacheUtil fills it field by field; anything the JSON leaves out stays "", and the three
 * nested beans are never null.
 */
class StsCertInfo : Serializable {
    var publicKey: String = ""
    var notBefore: String = ""
    var certAlgorithm: String = ""
    var certSN: String = ""
    var notAfter: String = ""
    var keyUsage: String = ""
    var version: String = ""
    var subjectEXT: SubjectEXTBean = SubjectEXTBean()
    var subjectDN: SubjectDNBean = SubjectDNBean()
    var issuerDN: IssuerDNBean = IssuerDNBean()

    /**
     * Extension fields of the subject; certExt2 to certExt4 carry what the apply request sent as
     * cert_ext2 to cert_ext4.
     */
    class SubjectEXTBean : Serializable {
        var certExt2: String = ""
        var certExt3: String = ""
        var certExt4: String = ""
        var certExt9: String = ""
    }

    /**
     * Distinguished name of the holder. The names are the DN attribute keys as sent by the server.
     */
    class SubjectDNBean : Serializable {
        var E: String = ""
        var ST: String = ""
        var GIVENNAME: String = ""
        var C: String = ""
        var L: String = ""
        var OU: String = ""
        var O: String = ""
        var CN: String = ""
    }

    /**
     * Distinguished name of the issuing CA.
     */
    class IssuerDNBean : Serializable {
        var ST: String = ""
        var C: String = ""
        var L: String = ""
        var OU: String = ""
        var O: String = ""
        var CN: String = ""
    }
}
