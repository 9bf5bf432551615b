// Stand-in for the AppLog SDK's NetClient type, named only in the AppLog facade's signatures.
package network

interface NetClient
