package achievements.graphql

data class ResponseData(val items: List<ResponseEntry>)
